#!/bin/bash
# Build step run by Maven (generate-sources): puts the classes of each unpacked AAR on the
# class path, then runs Debian's aapt to make R for the app and its libraries and the
# resource APK that Robolectric reads (named in com/android/tools/test_config.properties).
set -e
T=$1
FW=$2
B=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r" "$T/r-new"
for kind in aars test-aars; do
  for a in "$T/$kind"/*.aar; do
    n=$(basename "$a" .aar)
    if [ ! -d "$T/$kind/$n" ]; then unzip -qo "$a" -d "$T/$kind/$n"; fi
  done
done
for d in "$T"/aars/*/; do
  for j in "$d"classes.jar "$d"libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$T/classes"; fi
  done
done
for d in "$T"/test-aars/*/; do
  unzip -qo "$d"classes.jar -d "$T/test-classes"
done
RES=(-S "$B/src/main/res")
# R of the stand-in SDK packages (stubs/) whose R the code reads, and of each library with resources
PKGS="com.sdk:com.lxj.xpopup:com.mob.secverify:com.chinaums.pppay:com.ypx.imagepicker"
for d in "$T"/aars/*/; do
  if [ -d "$d"res ]; then RES+=(-S "$d"res); fi
  if [ -s "$d"R.txt ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d"AndroidManifest.xml | head -1)
    PKGS="$PKGS${PKGS:+:}$p"
  fi
done
ASSETS=()
if [ -d "$B/src/main/assets" ]; then ASSETS=(-A "$B/src/main/assets"); fi
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$B/src/main/AndroidManifest.xml" "${RES[@]}" "${ASSETS[@]}" \
  -I "$FW" -J "$T/r-new" -F "$T/resources.ap_" --extra-packages "$PKGS"
# an R.java that is unchanged keeps its time, so that javac need not compile the whole module again
(cd "$T/r-new" && find . -name R.java) | while read -r r; do
  if ! cmp -s "$T/r-new/$r" "$T/generated-sources/r/$r"; then mkdir -p "$(dirname "$T/generated-sources/r/$r")"; cp "$T/r-new/$r" "$T/generated-sources/r/$r"; fi
done
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_merged_assets=$B/src/main/assets
android_custom_package=com.we.yykx.xahaha.app
PROPS
