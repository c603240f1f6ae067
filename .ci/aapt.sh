#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/aar and target/aar-test, makes R with Debian's aapt,
# and puts the AARs' classes on the compile and test class paths (target/classes, target/test-classes).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
PKGS=com.prisatro.basefoundation:com.prisatro.custompickerview:com.minovel.vinlibrary:com.mivelix.dialogtiplib
RES=(-S src/main/res)
mkdir -p $T/classes $T/test-classes $T/generated-sources/r
for aar in $T/aar/*.aar $T/aar-test/*.aar; do
  [ -f "$aar" ] || continue
  dir="${aar%.aar}"
  if [ ! -d "$dir" ]; then mkdir -p "$dir" && (cd "$dir" && jar xf "$OLDPWD/$aar"); fi
  if [ -f "$dir/classes.jar" ]; then
    case "$aar" in $T/aar-test/*) out=$T/test-classes ;; *) out=$T/classes ;; esac
    (cd $out && jar xf "$OLDPWD/$dir/classes.jar")
  fi
  case "$aar" in $T/aar-test/*) continue ;; esac
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && RES+=(-S "$dir/res") || true
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  if [ -n "$pkg" ] && [ -d "$dir/res" ]; then case ":$PKGS:" in *":$pkg:"*) ;; *) PKGS="$PKGS:$pkg" ;; esac; fi
done
rm -rf $T/classes/META-INF
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk "${RES[@]}" \
  --extra-packages "$PKGS" -J $T/generated-sources/r -F $T/resources.ap_
