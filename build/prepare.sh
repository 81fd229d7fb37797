#!/bin/bash
# Run by Maven (generate-sources): puts the AARs' classes on the class path (target/classes),
# links the app's res/ with the AARs' res/ through aapt into R classes and target/resources.ap_.
set -e
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/generated-sources/r $T/aar-res
RES_ARGS=()
PACKAGES=com.lorrevel.base.ui
for aar in $(find $T/aars -name '*.aar' | sort); do
    dir=$T/aar-res/$(echo "${aar#$T/aars/}" | tr '/' '_')
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d $T/classes
    for lib in "$dir"/libs/*.jar; do [ -f "$lib" ] && unzip -qo "$lib" -d $T/classes; done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        RES_ARGS+=(-S "$dir/res")
        PACKAGES="$PACKAGES:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
    fi
done
aapt package -f -m -M src/main/AndroidManifest.xml -S src/main/res "${RES_ARGS[@]}" -A src/main/assets \
    --auto-add-overlay --extra-packages "$PACKAGES" -I $FRAMEWORK \
    -J $T/generated-sources/r -F $T/resources.ap_
echo "$(tr : "\n" < $T/jars-classpath.txt | grep -v "\.aar$" | paste -sd:):$PWD/$T/classes" > $T/classpath.txt
