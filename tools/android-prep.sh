#!/bin/bash
# unpack <aar-files dir> <aars dir> <classes dir>: unpack *.aar/*.apklib into <aars dir>/<name>/ and extract each
#   classes.jar + libs/*.jar into <classes dir> (= on the class path).
# aapt <AndroidManifest.xml> <app res> <aars dir> <gen dir> <out .ap_> [framework-res.apk]: R.java for the app
#   package and every AAR package (--extra-packages) + resource APK (with the assets beside <app res>), and a copy
#   of it signed with the build's debug key (<out>.apk), the app as a device installs it.
set -euo pipefail
cmd=$1; shift
case $cmd in
unpack)
  SRC=$1; AARS=$2; CLASSES=$3
  mkdir -p "$AARS" "$CLASSES"
  marker="$CLASSES/META-INF/.aar-classes"   # gone after the classes dir was wiped -> extract all again
  [ -f "$marker" ] || rm -rf "$AARS"
  shopt -s nullglob
  for f in "$SRC"/*.aar "$SRC"/*.apklib; do
    n=$(basename "$f"); n=${n%.*}; d="$AARS/$n"
    if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then
      rm -rf "$d"; mkdir -p "$d"; (cd "$d" && jar xf "$f")
      for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && (cd "$CLASSES" && jar xf "$j"); done
    fi
  done
  rm -f "$CLASSES/META-INF/MANIFEST.MF"; mkdir -p "$CLASSES/META-INF"; touch "$marker" ;;
aapt)
  MANIFEST=$1; APPRES=$2; AARS=$3; GEN=$4; OUT=$5; FW=${6:-/usr/share/android-framework-res/framework-res.apk}
  args=(); pkgs=()
  for d in "$AARS"/*/; do
    m="$d/AndroidManifest.xml"; [ -f "$m" ] || continue
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$m" | head -1); [ -n "$p" ] && pkgs+=("$p")
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then args+=(-S "$d/res"); fi
  done
  mkdir -p "$GEN" "$(dirname "$OUT")" "$APPRES"
  extra=$(IFS=:; echo "${pkgs[*]}")
  assets=(); [ -d "$APPRES/../assets" ] && assets=(-A "$APPRES/../assets")
  aapt package -f -m --auto-add-overlay -M "$MANIFEST" -S "$APPRES" "${args[@]}" "${assets[@]}" \
    -I "$FW" -J "$GEN" --extra-packages "$extra" -F "$OUT"
  rm -f "$GEN/com/calvono/huabei/Manifest.java"   # the app's own Manifest class is kept
  # the app's package as a device installs it (<out>.apk): the resource APK signed with the build's debug key
  key="$(dirname "$OUT")/debug.keystore"
  [ -f "$key" ] || keytool -genkeypair -keystore "$key" -storepass android -keypass android -alias androiddebugkey \
    -keyalg RSA -keysize 2048 -validity 10000 -dname "CN=Android Debug,O=Android,C=US" > /dev/null
  cp "$OUT" "${OUT%.ap_}.apk"
  jarsigner -keystore "$key" -storepass android "${OUT%.ap_}.apk" androiddebugkey > /dev/null ;;
*) echo "unknown command $cmd" >&2; exit 2 ;;
esac
