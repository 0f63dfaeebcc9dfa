#!/bin/bash
# Run by exec-maven-plugin in generate-sources, after maven-dependency-plugin copied every AAR to target/aar:
# 1) unzip each AAR; its classes.jar and libs/*.jar are unzipped into target/classes (so javac and surefire see them);
# 2) aapt 1 compiles src/main/res + every AAR's res into target/resources.ap_ and writes R.java for every AAR
#    package (skipping packages that have a committed R.java) plus com.example.http_api and com.hyphenate.easeui into target/generated-sources/r;
# 3) write Robolectric's com/android/tools/test_config.properties with absolute paths.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target FW=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar-x" "$T/app-res" "$T/pass1" "$T/generated-sources/r"
mkdir -p "$T/aar-x" "$T/pass1" "$T/generated-sources/r" "$T/classes" "$T/test-classes/com/android/tools"
cp -r src/main/res "$T/app-res"
RES=() PKGS=()
for f in "$T"/aar/*.aar; do
  d=$T/aar-x/$(basename "$f" .aar)
  unzip -qo "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$T/classes"; fi
  done
  if [ -d "$d/res" ]; then
    # aapt 1 does not know <id name=..>, re-declared formats of android: attrs, or forward "@id/" references
    { grep -rlE '<id |<attr format=|"@id/' "$d/res" || true; } | xargs -r sed -i -E \
      's#<id name=#<item type="id" name=#g; s#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g; s#"@id/#"@+id/#g'
    RES+=(-S "$d/res")
  fi
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -f "src/main/java/${p//.//}/R.java" ] || PKGS+=("$p")
done
AAPT=(aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FW" -S "$T/app-res" "${RES[@]}")
# aapt 1 aborts ("First type is not attr!") unless type id 0x01 is attr or empty. public.xml may pin attr
# elsewhere (0x7f04....), so pin one entry of every type it leaves unpinned (but attr) to a free type id >= 0x02.
P=$T/app-res/values/public.xml
[ -f "$P" ] || echo '<resources/>' > "$P"
mv "$P" "$T/pass1/public.xml"
"${AAPT[@]}" -J "$T/pass1" --output-text-symbols "$T/pass1"
mv "$T/pass1/public.xml" "$P"
{ echo '<resources>'
  awk -v pinned=" $(grep -o 'type="[a-z]*"' "$P" | cut -d'"' -f2 | tr '\n' ' ')" \
      -v used=" 01 $(grep -o 'id="0x7f..' "$P" | cut -c9-10 | tr '\n' ' ')" '
    $1 == "int" && $2 != "styleable" && $2 != "attr" && !seen[$2]++ && !index(pinned, " " $2 " ") {
      do id = sprintf("%02x", ++n); while (index(used, " " id " "))
      printf "  <public type=\"%s\" name=\"%s\" id=\"0x7f%s0000\" />\n", $2, $3, id }' "$T/pass1/R.txt"
  echo '</resources>'; } > "$T/app-res/values/public-types.xml"
ASSETS=(); if [ -d src/main/assets ]; then ASSETS=(-A src/main/assets); fi   # Robolectric reads assets from the apk
"${AAPT[@]}" "${ASSETS[@]}" -J "$T/generated-sources/r" --custom-package com.example.http_api \
  --extra-packages "$(IFS=:; echo "${PKGS[*]}"):com.hyphenate.easeui" -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$(grep -o 'package="[^"]*"' src/main/AndroidManifest.xml | cut -d'"' -f2)
EOF
