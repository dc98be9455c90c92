#!/usr/bin/env bash
# generate-sources step: unpack the AARs' classes, run aapt over the app's and the AARs' resources (R classes and
# target/resources.ap_), write Robolectric's test_config.properties, and build the JNI stand-ins in stubs/native.
set -euo pipefail
T=target
mkdir -p "$T/classes" "$T/test-classes" "$T/x" "$T/generated-sources/r" "$T/native" "$T/no-sourcepath"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

unpack() { # $1 aar, $2 class dir; prints "res-dir package" when the AAR has resources
  local a=$1 out=$2 n d
  n=$(basename "$a" .aar); d="$T/x/$n"
  if [ ! -d "$d" ]; then
    mkdir -p "$d"; unzip -q -o "$a" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$out" -x 'META-INF/*'
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$out" -x 'META-INF/*'; done
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    echo "$d/res $(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
  fi
}

res=(); pkgs=()
for a in "$T"/aar/*.aar; do
  [ -f "$a" ] || continue
  line=$(unpack "$a" "$T/classes")
  [ -n "$line" ] && { res+=(-S "${line% *}"); pkgs+=("${line#* }"); }
done
for a in "$T"/aar-test/*.aar; do
  [ -f "$a" ] || continue
  [ -f "$T/aar/$(basename "$a")" ] && continue
  unpack "$a" "$T/test-classes" >/dev/null
done

# the project's own packages whose R class the first commit lacks (the committed R classes are never generated)
own=$(grep -v '^#' scripts/r-packages.txt | tr -s ' \n' ':' | sed 's/^://;s/:$//')
extra=$(printf '%s:' "${pkgs[@]}" | sed 's/:$//')
[ -n "$own" ] && extra="$extra:$own"

python3 scripts/pin-ids.py  # keeps res/values/public_<part>.xml in step with the resources
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -J "$T/generated-sources/r" -M src/main/AndroidManifest.xml \
  -S src/main/res "${res[@]}" --extra-packages "$extra" -I "$FRAMEWORK" "${assets[@]}" -F "$T/resources.ap_"

mkdir -p "$T/classes/com/android/tools"
cat > "$T/classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.sybelio.jzt
PROPS

bash scripts/build-native.sh
