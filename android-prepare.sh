#!/usr/bin/env bash
# Android resource/AAR step of the Maven build; exec-maven-plugin runs it in
# generate-sources, right after maven-dependency-plugin has copied every AAR
# (transitively) into target/aar/ (compile+provided scope) and target/aar-test/
# (test/runtime scope, e.g. androidx.test:monitor from Robolectric).
#
#   android-prepare.sh <app package> <extra R packages, colon-separated, may be empty>
#
# 1. unzips each AAR; classes.jar (+ libs/*.jar) of main AARs into target/classes
#    (so javac, kotlinc and surefire see them), of test AARs into target/aar-test-classes
#    (added by surefire additionalClasspathElements);
# 2. runs Debian aapt (v1) over src/main/res + every AAR's res/: R.java for the app
#    package, every AAR's manifest package and the extra packages (all identical),
#    into target/generated-sources/r, and the binary resources into target/resources.ap_;
# 3. writes com/android/tools/test_config.properties (Robolectric's build-system API)
#    into target/robolectric-config (added by surefire additionalClasspathElements).
# Needs: bash, unzip, aapt and android-framework-res (apt-get install aapt android-framework-res).
set -euo pipefail
cd "$(dirname "$0")"
BASE="$(pwd)"
T="$BASE/target"
APP_PKG="${1:-com.dw.chopsticksdoctor}"
EXTRA_R_PKGS="${2:-}"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

command -v aapt >/dev/null && [ -f "$FRAMEWORK" ] || {
  echo "android-prepare: needs aapt and $FRAMEWORK: apt-get install -y aapt android-framework-res" >&2
  exit 1
}

# Up to date? Same arguments, outputs present, no input newer than the last run.
STAMP="$T/android-prepare.stamp"
ARGS_LINE="$APP_PKG $EXTRA_R_PKGS"
if [ -f "$STAMP" ] && [ "$(cat "$STAMP")" = "$ARGS_LINE" ] \
   && [ -f "$T/resources.ap_" ] && [ -f "$T/classes/.aar-classes" ] \
   && [ -f "$T/robolectric-config/com/android/tools/test_config.properties" ] \
   && [ -z "$(find "$BASE/src/main/AndroidManifest.xml" "$BASE/src/main/res" "$BASE/stubs/res" "$BASE/src/main/assets" \
              "$T/aar" "$T/aar-test" "$BASE/android-prepare.sh" -newer "$STAMP" 2>/dev/null | head -n1)" ]; then
  echo "android-prepare: up to date"
  exit 0
fi

manifest_pkg() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -n1; }

# 1. Unzip each AAR and put its classes.jar (+ libs/*.jar) on a class path.
unpack_aars() { # <dir with *.aar> <unpack root> <classes dir>
  local src="$1" root="$2" classes="$3" a d j
  mkdir -p "$classes"
  [ -d "$src" ] || return 0
  for a in "$src"/*.aar; do
    [ -f "$a" ] || continue
    d="$root/$(basename "$a" .aar)"
    rm -rf "$d"; mkdir -p "$d"
    unzip -qo "$a" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] || continue
      unzip -qqo "$j" -d "$classes" -x 'META-INF/*' || [ $? -eq 11 ] # 11: no META-INF to exclude
    done
  done
}
unpack_aars "$T/aar" "$T/aar-unpacked" "$T/classes"
unpack_aars "$T/aar-test" "$T/aar-test-unpacked" "$T/aar-test-classes"
touch "$T/classes/.aar-classes"

# 2. aapt: app res first (wins), then each AAR's res as overlays.
res_args=()
pkgs=()
for d in "$T"/aar-unpacked/*/; do
  d="${d%/}"
  [ -d "$d/res" ] && res_args+=(-S "$d/res")
  p="$(manifest_pkg "$d/AndroidManifest.xml")"
  [ -n "$p" ] && pkgs+=("$p")
done
extra="$(printf '%s\n' ${EXTRA_R_PKGS//:/ } "${pkgs[@]}" | { grep -vx -e "$APP_PKG" -e '' || true; } | sort -u | paste -sd: -)"
asset_args=()
[ -d "$BASE/src/main/assets" ] && asset_args=(-A "$BASE/src/main/assets")
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -S "$BASE/src/main/res" -S "$BASE/stubs/res" "${res_args[@]}" "${asset_args[@]}" \
  -I "$FRAMEWORK" \
  -J "$T/generated-sources/r" \
  -F "$T/resources.ap_" \
  --custom-package "$APP_PKG" \
  --extra-packages "$extra"

# 3. Robolectric (binary resources) reads this from the test class path.
mkdir -p "$T/robolectric-config/com/android/tools"
cat > "$T/robolectric-config/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PKG
PROPS

echo "$ARGS_LINE" > "$STAMP"
echo "android-prepare: R for $APP_PKG + $(echo "$extra" | tr ':' '\n' | wc -l) packages, $(( ${#res_args[@]} / 2 )) AAR res dirs"
