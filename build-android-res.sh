#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources (after dependency:copy-dependencies):
#   build-android-res.sh <target-dir> <src/main dir> <framework-res.apk> [<more R packages, colon-separated>]
# Inputs : <target>/aar/main/*.aar (runtime aars), <target>/aar/test/*.aar (test-only aars),
#          <src>/AndroidManifest.xml, <src>/res, <src>/assets (optional)
#          more R packages: the app's R is also generated under these names (same ids)
# Outputs: <target>/classes/**            contents of every runtime aar's classes.jar and libs/*.jar
#          <target>/test-classes/**       same for test-only aars (androidx.test:monitor ... from robolectric)
#          <target>/generated-sources/r   R.java for the app package and for every library package
#          <target>/android/resources.ap_ compiled resources + binary manifest + assets (for Robolectric)
#          <target>/android/R.txt         symbol list (debugging)
set -euo pipefail

T=$1
SRC=$2
FW=$3
APP_PKGS=${4:-}

AAPT=${AAPT:-aapt}
command -v "$AAPT" >/dev/null || { echo "build-android-res: '$AAPT' not found (apt-get install aapt)" >&2; exit 1; }
[ -f "$FW" ] || { echo "build-android-res: $FW not found (apt-get install android-framework-res)" >&2; exit 1; }

X=$T/aar-unpacked
GEN=$T/generated-sources/r
OUT=$T/android
rm -rf "$X" "$GEN" "$OUT"
mkdir -p "$X/main" "$X/test" "$GEN" "$OUT" "$T/classes" "$T/test-classes"

# unzip <zip> <dir>  (unzip if present, else the JDK's jar tool)
extract() {
  mkdir -p "$2"
  if command -v unzip >/dev/null; then
    unzip -q -o "$1" -d "$2"
  else
    local abs; abs=$(cd "$(dirname "$1")" && pwd)/$(basename "$1")
    (cd "$2" && jar xf "$abs")
  fi
}

# ---- 1. unpack aars, merge their code into the output directories -------------------------
for kind in main test; do
  dest=$T/classes; [ "$kind" = test ] && dest=$T/test-classes
  for f in "$T/aar/$kind"/*.aar; do
    [ -e "$f" ] || continue
    n=$(basename "$f" .aar)
    extract "$f" "$X/$kind/$n"
    [ -f "$X/$kind/$n/classes.jar" ] && extract "$X/$kind/$n/classes.jar" "$dest"
    for j in "$X/$kind/$n"/libs/*.jar; do
      [ -e "$j" ] && extract "$j" "$dest"
    done
  done
done

# ---- 2. collect resource dirs and library packages -----------------------------------------
RES_ARGS=(-S "$SRC/res")      # app first: first -S wins on conflicts
PKGS=()
[ -n "$APP_PKGS" ] && PKGS+=(${APP_PKGS//:/ })
for d in "$X"/main/*/; do
  d=${d%/}
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt2-only syntax that aapt v1 rejects, rewritten in our unpacked copy:
    #  - format= on a reference to an android: attr inside <declare-styleable> (constraintlayout 2.x
    #    <attr format="float" name="android:alpha"/>: "Attribute "android:alpha" has already been defined")
    #  - <id name="x"/> shorthand (lifecycle 2.3+, savedstate 1.1+: "Found tag id where item is expected")
    find "$d/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
      -e 's/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="\1"/g' \
      -e 's/<attr name="(android:[^"]*)" format="[^"]*"/<attr name="\1"/g' \
      -e 's/<id( [^>]*)\/>/<item type="id"\1\/>/g' \
      -e 's/<id( [^>]*)>([^<]*)<\/id>/<item type="id"\1>\2<\/item>/g'
    RES_ARGS+=(-S "$d/res")
  fi
  # a library whose R.txt is empty has no R references in its code: skip its R class
  if [ ! -f "$d/R.txt" ] || [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && PKGS+=("$p")
  fi
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)

ASSET_ARGS=()
[ -d "$SRC/assets" ] && ASSET_ARGS=(-A "$SRC/assets")

# ---- 3. aapt ----------------------------------------------------------------------------------
run() { echo "+ $*" | cut -c1-600; "$@"; }
INCLUDE_ARGS=(-I "$FW")
log=$(run "$AAPT" package -f -m --auto-add-overlay \
  -M "$SRC/AndroidManifest.xml" \
  "${RES_ARGS[@]}" \
  "${ASSET_ARGS[@]}" \
  "${INCLUDE_ARGS[@]}" \
  -J "$GEN" \
  --extra-packages "$EXTRA" \
  --output-text-symbols "$OUT" \
  -F "$OUT/resources.ap_" 2>&1) || { echo "$log" >&2; exit 1; }
echo "$log"
echo "build-android-res: $(ls "$T"/aar/main/*.aar 2>/dev/null | wc -l) aars, ${#PKGS[@]} library R packages, $OUT/resources.ap_"
