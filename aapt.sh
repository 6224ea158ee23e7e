#!/usr/bin/env bash
# Build step, run by the pom in generate-sources: unpacks the AAR dependencies (Maven puts none on a class
# path), and links the app's resources with theirs into R.java and target/aapt/resources.ap_ with Debian's aapt.
# Usage: bash aapt.sh <main AARs> <test AARs>, each list ':'-separated.
set -euo pipefail
t=target
rm -rf $t/aars
mkdir -p $t/aars $t/classes $t/test-aar-classes $t/generated-sources/r $t/aapt
res=(-S src/main/res)
packages=()
unpack() { # <aar> <class folder>
    local d=$t/aars/$(basename "$1" .aar)
    unzip -qo "$1" -d "$d"
    if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$2" -x 'META-INF/*'; fi
    if [ -d "$d/res" ]; then
        res+=(-S "$d/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
}
IFS=: read -ra main <<< "$1"
IFS=: read -ra tests <<< "${2:-}"
for a in "${main[@]}"; do unpack "$a" $t/classes; done
for a in "${tests[@]}"; do [ -n "$a" ] && unpack "$a" $t/test-aar-classes; done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
    ${extra:+--extra-packages "$extra"} -I /usr/share/android-framework-res/framework-res.apk \
    -J $t/generated-sources/r -F $t/aapt/resources.ap_
