#!/bin/bash
# Unpacks the AARs, lays out the sources the build compiles and makes R.java and resources.ap_ with Debian's aapt.
set -euo pipefail
cd "$1"; PKG="$2"; T="${3:-target}"; FW=/usr/share/android-framework-res/framework-res.apk
# src/main/java less the first-commit files that build/excluded-files.txt names
rm -rf $T/app-sources; mkdir -p $T/app-sources
(cd src/main/java && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's|^\./||' | sort) > $T/all-sources.txt
grep -v "^\s*#" "${XF_EXCLUDED:-build/excluded-files.txt}" | sed '/^\s*$/d' | sort > $T/excluded-sorted.txt || true
comm -23 $T/all-sources.txt $T/excluded-sorted.txt | while read -r f; do
  mkdir -p "$T/app-sources/$(dirname "$f")"; ln -s "$PWD/src/main/java/$f" "$T/app-sources/$f"
done
rm -rf $T/generated-sources/routes; python3 build/routes.py $T/app-sources $T/generated-sources/routes
rm -rf $T/aar; mkdir -p $T/aar $T/classes $T/test-classes $T/generated-sources/r
RES=(-S src/main/res); [ -d stubs/res ] && RES+=(-S stubs/res); EXTRA=()
for f in $T/aar-files/*.aar; do
  n=$(basename "$f" .aar); d=$T/aar/$n
  unzip -q -o "$f" -d "$d" 'classes.jar' 'libs/*' 'res/*' 'assets/*' 'AndroidManifest.xml' 'R.txt' 2>/dev/null || true
  case "$n" in androidx.test*) out=$T/test-classes;; *) out=$T/classes;; esac
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qq -o "$j" -d "$out" -x 'META-INF/*' || [ $? -eq 11 ]; fi
  done
  [ "$out" = "$T/classes" ] || continue
  if [ -d "$d/res" ]; then RES+=(-S "$d/res"); fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -n "$p" ]; then EXTRA+=("$p"); fi
done
# R classes of replaced libraries that the code names directly: their ids stand in the app's resources
EXTRA+=(io.rong.imkit io.rong.sight com.lihang com.shuyu.gsyvideoplayer.lib com.ccr.ccrecyclerviewlibrary com.huawei.updatesdk com.luck.picture.lib com.easefun.polyv.livecloudclass com.easefun.polyv.livecommon com.easefun.polyv.liveecommerce)
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${RES[@]}" -I $FW \
  -J $T/generated-sources/r --custom-package "$PKG" --extra-packages "$(IFS=:; echo "${EXTRA[*]}")" -F $T/resources.ap_
cp src/main/AndroidManifest.xml $T/AndroidManifest.xml
