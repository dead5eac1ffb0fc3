#!/usr/bin/env bash
# Build step run by Maven in generate-sources: unpacks the AAR libraries (classes onto the class
# paths, res for aapt) and has aapt generate R.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target

sum=$(cat "$T"/aar/*/*.aar src/main/AndroidManifest.xml | md5sum | cut -d' ' -f1)
if [ "$(cat "$T/aar-x/.sum" 2>/dev/null)" != "$sum" ]; then
  rm -rf "$T/aar-x" && mkdir -p "$T/aar-x" "$T/classes" "$T/test-classes"
  for aar in "$T"/aar/main/*.aar "$T"/aar/test/*.aar; do
    name=$(basename "$aar" .aar); scope=$(basename "$(dirname "$aar")")
    [ "$scope" = test ] && [ -e "$T/aar/main/$name.aar" ] && continue
    out="$T/aar-x/$name"; mkdir -p "$out"
    (cd "$out" && jar xf "../../../$aar")
    dest=$([ "$scope" = test ] && echo "$T/test-classes" || echo "$T/classes")
    for j in "$out"/classes.jar "$out"/libs/*.jar; do
      [ -f "$j" ] && (cd "$dest" && jar xf "$OLDPWD/$j" && rm -rf META-INF/*.kotlin_module.tmp)
    done
    [ "$scope" = test ] && continue
    if [ -d "$out/res" ]; then
      find "$out/res" -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])(-.*)?$' -exec rm -rf {} +
      find "$out/res" -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' \
        -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item type="dimen" format="fraction" name="\1">\2</item>#g' {} +
      find "$out/res" -path '*/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    fi
  done
  echo "$sum" > "$T/aar-x/.sum"
fi

args=() pkgs=()
for out in "$T"/aar-x/*/; do
  [ -e "$T/aar/main/$(basename "$out").aar" ] || continue
  [ -d "$out/res" ] && args+=(-S "$out/res")
  if [ -s "$out/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/AndroidManifest.xml" | head -1)")
  fi
done
rm -rf "$T/generated-sources/r" && mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -S src/main/res "${args[@]}" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$T/generated-sources/r" -F "$T/resources.ap_"
