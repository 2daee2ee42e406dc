#!/bin/bash
# Run by Maven in generate-sources. Maven can't unpack AARs or pack Android resources, so this does it:
# the classes of the AARs in target/aar/main go to target/classes (target/aar/test to target/test-classes),
# Debian's aapt makes R for the app and the libraries and the resource apk, and Robolectric gets its
# com/android/tools/test_config.properties.
set -e
cd "$(dirname "$0")/.."
T=$PWD/target
FW=/usr/share/android-framework-res/framework-res.apk
# The first commit ships these libraries' R classes in src/main/java.
SHIPPED_R=" androidx.lifecycle.runtime androidx.recyclerview androidx.browser "

unpack() { # aar, classes dir
  local tmp
  tmp=$(mktemp -d)
  unzip -qo "$1" 'classes.jar' 'libs/*.jar' -d "$tmp" 2>/dev/null || true
  for j in "$tmp"/classes.jar "$tmp"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$2" -x 'META-INF/*' 2>/dev/null
  done
  rm -rf "$tmp"
}

mkdir -p "$T/classes" "$T/test-classes"
for a in "$T"/aar/test/*.aar; do unpack "$a" "$T/test-classes"; done

rm -rf "$T/aar-res" "$T/generated-sources/r"
mkdir -p "$T/aar-res" "$T/generated-sources/r"
RES=(-S src/main/res)
PKGS=()
for a in "$T"/aar/main/*.aar; do
  n=$(basename "$a" .aar)
  unpack "$a" "$T/classes"
  d="$T/aar-res/$n"
  mkdir -p "$d"
  unzip -qo "$a" 'res/*' R.txt AndroidManifest.xml -d "$d" 2>/dev/null || true
  if [ -d "$d/res" ]; then
    # aapt 10 reads neither <id name=..>, a format on android: attrs, nor API 31's android:lStar.
    find "$d/res" -path '*/values*/*.xml' -exec sed -i \
      -e 's#<id name="\([^"]*\)"[^>]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr name="android:lStar"[^>]*/>#<attr name="android_lStar" format="float"/>#g' \
      -e '/<attr[^>]*name="android:/s# *format="[^"]*"##' {} +
    RES+=(-S "$d/res")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -s "$d/R.txt" ] && [[ "$SHIPPED_R" != *" $pkg "* ]]; then PKGS+=("$pkg"); fi
done

ASSETS=()
[ -d src/main/assets ] && ASSETS=(-A src/main/assets)
EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -I "$FW" "${RES[@]}" "${ASSETS[@]}" \
  -J "$T/generated-sources/r" --extra-packages "$EXTRA" -F "$T/resources.ap_"

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.selnozo.mindi
PROPS
