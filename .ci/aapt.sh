#!/usr/bin/env bash
# Unpacks the AARs Maven copied into target/aars onto the class path, then has Debian's aapt
# build R (target/generated-sources/r) and the resource table (target/resources.ap_).
set -euo pipefail
extra="$1"
cd "$(dirname "$0")/.."
mkdir -p target/classes target/generated-sources/r src/main/assets
res=()
for aar in target/aars/*.aar; do
  dir="${aar%.aar}"
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
  fi
  if [ -f "$dir/classes.jar" ]; then
    (cd target/classes && unzip -q -o "../../$dir/classes.jar" -x 'META-INF/*' || [ $? = 11 ])
  fi
  if [ -d "$dir/libs" ]; then
    for jar in "$dir"/libs/*.jar; do
      [ -f "$jar" ] && (cd target/classes && unzip -q -o "../../$jar" -x 'META-INF/*' || [ $? = 11 ])
    done
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res+=(-S "$dir/res"); fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  --extra-packages "$extra" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J target/generated-sources/r -F target/resources.ap_
