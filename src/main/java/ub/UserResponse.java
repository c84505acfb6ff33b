/*
 * A server answer whose data field Gson fills as a UserProfile.
 */
package ub;

public class UserResponse extends DataResponse<UserProfile> {
}
