#!/usr/bin/env bash
# Android resource step of the Maven build; exec-maven-plugin runs it in generate-sources, after
# maven-dependency-plugin:build-classpath wrote the AAR files' paths to target/aars.txt (compile and
# runtime scope) and target/test-aars.txt (test scope only).
#   - unpacks each AAR to target/aar/<name>/ and its classes.jar (+ libs/*.jar) into target/classes
#     (test-only AARs into target/test-classes), since Maven puts no AAR on a class path
#   - patches three aapt2-only constructs in library res/ that aapt v1 rejects
#   - runs aapt v1 against the API-29 framework-res.apk: R.java for the app's package and for the
#     package of every library that has resources (target/generated-sources/r), and the binary
#     resource apk (resources.arsc + compiled XML + manifest) that Robolectric loads (target/resources.ap_)
#   - builds the database resource raw/cesdlotto from src/main/db/cesdlotto.sql with sqlite3
#   - writes com/android/tools/test_config.properties (the file the Android Gradle plugin would write)
# Usage: android-res.sh <project dir> <target dir> <package of R>
set -euo pipefail
trap 'echo "android-res: failed at line $LINENO" >&2' ERR
BASE=$1 T=$2 PKG=$3
AAPT=${AAPT:-aapt}
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$BASE/src/main/AndroidManifest.xml RES=$BASE/src/main/res ASSETS=$BASE/src/main/assets
DB_SQL=$BASE/src/main/db/cesdlotto.sql GENRES=$T/generated-res
GEN=$T/generated-sources/r APK=$T/resources.ap_ STAMP=$T/android-res.stamp
CONFIG=$T/test-classes/com/android/tools/test_config.properties

command -v sqlite3 >/dev/null || { echo "android-res: no sqlite3; apt-get install sqlite3" >&2; exit 1; }
command -v "$AAPT" >/dev/null || { echo "android-res: no aapt; apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "android-res: no $FRAMEWORK; apt-get install android-framework-res" >&2; exit 1; }

# Up to date when nothing is newer than the stamp (build-classpath rewrites a list only when it changes).
inputs=("$MANIFEST" "$RES" "$DB_SQL" "$T/aars.txt" "$T/test-aars.txt" "$0")
[ -d "$ASSETS" ] && inputs+=("$ASSETS")
if [ -f "$STAMP" ] && [ -f "$APK" ] && [ -f "$CONFIG" ] && [ -d "$T/classes/androidx" ] &&
   [ -z "$(find "${inputs[@]}" -newer "$STAMP" -print -quit)" ]; then
  echo "android-res: up to date"; exit 0
fi

rm -rf "$T/aar" "$GEN" "$GENRES"
mkdir -p "$T/aar" "$GEN" "$GENRES/raw" "$T/classes" "$(dirname "$CONFIG")"
# the prebuilt database that the app copies byte for byte on its first run
sqlite3 "$GENRES/raw/cesdlotto" < "$DB_SQL"
res_args=() packages=()
IFS=: read -r -a aars < "$T/aars.txt" || true   # (the list ends without a newline)
for f in "${aars[@]}"; do
  d=$T/aar/$(basename "$f" .aar)
  mkdir -p "$d"
  unzip -qo "$f" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$T/classes"; fi
  done
  if [ -d "$d/res" ]; then
    # aapt v1 fixes: <id name="x"/> -> <item type="id" name="x"/>; format="..." on an android: attr
    # inside declare-styleable (aapt v1 reads it as a redefinition); forward references "@id/x" in
    # layouts -> "@+id/x"
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name=("[^"]*")[[:space:]]*/>#<item type="id" name=\1/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
    find "$d/res" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    res_args+=(-S "$d/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
  fi
done
IFS=: read -r -a test_aars < "$T/test-aars.txt" || true
for f in "${test_aars[@]}"; do
  tmp=$T/aar-test/$(basename "$f" .aar)
  mkdir -p "$tmp"
  unzip -qo "$f" classes.jar -d "$tmp"
  unzip -qo "$tmp/classes.jar" -d "$T/test-classes"
done

assets_args=()
[ -d "$ASSETS" ] && assets_args=(-A "$ASSETS")
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" -S "$RES" -S "$GENRES" "${res_args[@]}" "${assets_args[@]}" \
  -I "$FRAMEWORK" --extra-packages "$(IFS=:; echo "${packages[*]}")" -J "$GEN" -F "$APK"

cat > "$CONFIG" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$APK
android_custom_package=$PKG
PROPS
touch "$STAMP"
echo "android-res: R for $PKG and ${#packages[@]} libraries; ${#aars[@]} AARs unpacked; $APK"
