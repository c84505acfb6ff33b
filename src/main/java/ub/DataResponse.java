/*
 * Gson fills status and data from matching JSON fields; a missing status reads as false.
 */
package ub;

/**
 * The server's answer: a status flag and the data that it carries.
 */
public class DataResponse<T> {
    private boolean status;
    private T data;

    public boolean isStatus() {
        return status;
    }

    public T getData() {
        return data;
    }
}
