#!/usr/bin/env bash
# Prepares an Android app for a plain-Maven build (called by the pom in generate-sources).
#  - explodes every AAR of the resolved dependency tree (lists written by dependency:build-classpath)
#  - unpacks classes.jar (+ libs/*.jar) of compile/runtime AARs into target/classes,
#    of test-only AARs into target/test-classes (so they are on javac's and surefire's class path)
#  - runs Debian's aapt: R.java for the app + every library package, and a resource APK for Robolectric
#  - writes com/android/tools/test_config.properties for Robolectric (binary resources)
# Usage: android-prep.sh <basedir> <builddir>
set -euo pipefail
BASE=$(cd "${1:-.}" && pwd)
OUT=${2:-$BASE/target}
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$BASE/src/main/AndroidManifest.xml
APP_RES=$BASE/src/main/res
APP_ASSETS=$BASE/src/main/assets
EXPLODED=$OUT/aar/exploded
GEN=$OUT/generated-sources/r
APK=$OUT/resources.ap_

command -v "$AAPT" >/dev/null || { echo "android-prep: '$AAPT' not found (apt-get install -y aapt android-framework-res)" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "android-prep: $FRAMEWORK_RES missing (apt-get install -y android-framework-res)" >&2; exit 1; }

read_list() { [ -s "$1" ] && tr ':' '\n' < "$1" | sed '/^$/d' || true; }
mapfile -t MAIN_AARS < <(read_list "$OUT/aar/main.txt")
mapfile -t ALL_AARS  < <(read_list "$OUT/aar/all.txt")

rm -rf "$EXPLODED" "$GEN" "$APK"
mkdir -p "$EXPLODED" "$GEN" "$OUT/classes" "$OUT/test-classes" "$OUT/tmp"

explode() { # <aar> <index> <classes-dest>  -> prints exploded dir
  local aar=$1 dir=$EXPLODED/$(printf '%03d' "$2")-$(basename "$1" .aar) j
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$3"; fi
  done
  rm -f "$3/module-info.class" "$3/META-INF/MANIFEST.MF"
  echo "$dir"
}

S_ARGS=(-S "$APP_RES")
A_ARGS=()
[ -d "$APP_ASSETS" ] && A_ARGS+=(-A "$APP_ASSETS")
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
PKGS=()
declare -A SEEN=()
i=0
for aar in "${MAIN_AARS[@]}"; do
  i=$((i+1))
  dir=$(explode "$aar" "$i" "$OUT/classes")
  has_res=0
  if [ -d "$dir/res" ] && [ -n "$(find "$dir/res" -type f -print -quit)" ]; then
    S_ARGS+=(-S "$dir/res"); has_res=1
  fi
  [ -d "$dir/assets" ] && [ -n "$(find "$dir/assets" -type f -print -quit)" ] && A_ARGS+=(-A "$dir/assets")
  if [ $has_res = 1 ] || [ -s "$dir/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    if [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ] && [ -z "${SEEN[$pkg]:-}" ]; then
      SEEN[$pkg]=1; PKGS+=("$pkg")
    fi
  fi
done
# test-only AARs (e.g. androidx.test:monitor pulled in by Robolectric): classes only
for aar in "${ALL_AARS[@]}"; do
  case " ${MAIN_AARS[*]} " in *" $aar "*) continue;; esac
  i=$((i+1))
  explode "$aar" "$i" "$OUT/test-classes" >/dev/null
done

PKGS+=("com.applovin.sdk")  # ui/theme/ThemeOverlays reads com.applovin.sdk.R.attr.theme
EXTRA=$(IFS=:; echo "${PKGS[*]}")
echo "$EXTRA" | tr ':' '\n' > "$OUT/aar/extra-packages.txt"
CMD=("$AAPT" package -f -m --auto-add-overlay
     -M "$MANIFEST" -I "$FRAMEWORK_RES"
     "${S_ARGS[@]}" "${A_ARGS[@]}"
     ${EXTRA:+--extra-packages "$EXTRA"}
     -J "$GEN" -F "$APK")
printf '%q ' "${CMD[@]}" > "$OUT/aar/aapt-command.txt"; echo >> "$OUT/aar/aapt-command.txt"
if ! "${CMD[@]}" > "$OUT/aar/aapt.log" 2>&1; then
  echo "android-prep: aapt failed, see $OUT/aar/aapt.log; command in $OUT/aar/aapt-command.txt" >&2
  grep -v '^\s*$' "$OUT/aar/aapt.log" | head -50 >&2
  exit 1
fi

mkdir -p "$OUT/test-classes/com/android/tools"
cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$APK
android_custom_package=$APP_PKG
PROPS
