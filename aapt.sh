#!/bin/bash
# Run by exec-maven-plugin (generate-sources) from the project dir; $1 = target dir.
# Unzips each AAR copied to $1/aar, puts its classes into $1/classes (seen by javac and surefire),
# then runs aapt: R.java for the app and every AAR package (same ids) + the resource APK $1/app.ap_.
set -euo pipefail
T=${1:-target}
mkdir -p "$T/classes" "$T/generated-sources/r"
res=(-S src/main/res)
pkgs=()
for a in "$T"/aar/*.aar; do
  d="${a%.aar}"
  rm -rf "$d"; unzip -qo "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$T/classes"
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$T/classes"; done
  if [ -d "$d/res" ]; then
    # aapt 1 rejects <id name=".."/> (wants <item type="id">), a format= on an android: attr
    # in a styleable, and forward @id/ references in layouts (wants @+id/)
    find "$d/res" -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
      -e 's#"@id/#"@+id/#g' {} +
    res+=(-S "$d/res")
  fi
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J "$T/generated-sources/r" -F "$T/app.ap_"
