#!/usr/bin/env bash
# Runs at generate-sources (pom.xml): unpacks the AAR dependencies into target/classes, makes the
# R classes and the resource table with aapt, and gathers the sources that are in the build:
# src/main/java less the files listed in build/outside.txt, plus every library folder of stubs/.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/classes $T/aar $T/generated-sources/r
RES_ARGS=() PKGS=()
[ -d src/main/assets ] && RES_ARGS+=(-A src/main/assets)
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar/$name
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d $T/classes
    done
    # Debian's aapt is aapt 1: it reads <id name="x"/> only as <item type="id" name="x"/>, and
    # takes no format on a framework attribute that a styleable names.
    [ -d "$dir/res" ] && find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"( */>|></id>)#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"/>#<attr name="\1"/>#g' {} +
    touch "$dir"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    RES_ARGS+=(-S "$dir/res")
    PKGS+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
# A stand-in's own resources lie in stubs/<library>/res.
for res in stubs/*/res; do [ -d "$res" ] && RES_ARGS+=(-S "$res"); done
# This app's modules share one res/ folder; each gets its own R.
PKGS+=(com.garrilix.answer com.pelletia.hyjb com.weldeza.home com.example.library_mvvm com.garrilix.common
  com.garrilix.ad.msdk com.hjq.shape)
aapt package -f -m --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml -S src/main/res \
  "${RES_ARGS[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "$(IFS=:; echo "${PKGS[*]}")"

SRC=$T/build-src
rm -rf $SRC; mkdir -p $SRC
cp -rp src/main/java/. $SRC/
(cd $SRC && grep -v '^#' ../../build/outside.txt | grep . | xargs -r rm -f)
for lib in stubs/*/; do cp -rp "$lib". $SRC/; done
rm -rf $SRC/res
