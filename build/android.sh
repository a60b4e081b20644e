#!/usr/bin/env bash
# Called by pom.xml: unpacks the AARs that Maven resolved and compiles the resources with Debian's aapt.
#   android.sh main <target> <aar>...   classes into target/classes, res into R and target/resources.ap_
#   android.sh test <target> <aar>...   classes into target/test-classes
set -euo pipefail
mode=$1 target=$2; shift 2
classes=$target/classes; [ "$mode" = test ] && classes=$target/test-classes
mkdir -p "$target/aars" "$classes"
for aar in "$@"; do
  dir=$target/aars/$(basename "$aar" .aar)
  if [ ! -f "$dir/.unpacked" ]; then
    rm -rf "$dir"; unzip -qo "$aar" -d "$dir"
    # aapt v1 refuses <id name="…"/> in values
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path '*values*' -name '*.xml' -exec sed -i 's/<id name="\([^"]*\)"[ ]*\/>/<item type="id" name="\1"\/>/g' {} +
    fi
    touch "$dir/.unpacked"
  fi
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qn "$jar" -d "$classes" -x 'META-INF/*'
  done
done
[ "$mode" = main ] || exit 0
res=() pkgs=()
for aar in "$@"; do
  dir=$target/aars/$(basename "$aar" .aar)
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  [ -s "$dir/R.txt" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
gen=$target/generated-sources/r apk=$target/resources.ap_
if [ ! -f "$apk" ] || [ -n "$(find src/main/res src/main/AndroidManifest.xml "$0" -newer "$apk" | head -1)" ]; then
  rm -rf "$gen"; mkdir -p "$gen"
  extra=$(IFS=:; echo "${pkgs[*]}")
  aapt package -f -m --auto-add-overlay -J "$gen" -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" -F "$apk"
fi
