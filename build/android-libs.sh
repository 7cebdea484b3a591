#!/usr/bin/env bash
# Run by Maven at generate-sources: fetches the AndroidX, Compose and ExoPlayer libraries (Maven puts
# no AAR on a class path), unzips their classes into target/classes, and makes R and target/app.apk
# with aapt from the app's resources and theirs. Each line below: group version artifact... (.jar: a jar).
set -e
T=$PWD/target
mkdir -p "$T/classes" "$T/gen" "$T/test-classes/com/android/tools"
if [ ! -f "$T/libs/.done" ]; then
  deps=""
  while read -r g v names; do
    for n in $names; do
      t=aar; case $n in *.jar) n=${n%.jar}; t=jar;; esac
      deps="$deps<dependency><groupId>$g</groupId><artifactId>$n</artifactId><version>$v</version><type>$t</type>"
      deps="$deps<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
    done
  done <<'EOF'
androidx.activity 1.13.0 activity activity-compose
androidx.activity 1.8.2 activity-ktx
androidx.annotation 1.4.1 annotation-experimental
androidx.annotation 1.10.0 annotation-jvm.jar
androidx.arch.core 2.2.0 core-common.jar core-runtime
androidx.autofill 1.0.0 autofill
androidx.collection 1.6.0 collection-jvm.jar
androidx.compose.animation 1.13.0 animation-android animation-core-android
androidx.compose.foundation 1.13.0 foundation-android foundation-layout-android
androidx.compose.material 1.7.8 material-icons-core-android
androidx.compose.material 1.13.0 material-ripple-android
androidx.compose.material3 1.5.0 material3-android material3-ripple-android
androidx.compose.runtime 1.13.0 runtime-android runtime-annotation-android runtime-annotation-jvm.jar runtime-retain-android runtime-saveable-android
androidx.compose.ui 1.13.0 ui-android ui-geometry-android ui-graphics-android ui-test-android ui-test-junit4-android ui-text-android ui-unit-android ui-util-android
androidx.concurrent 1.2.0 concurrent-futures.jar concurrent-futures-ktx.jar
androidx.core 1.19.0 core
androidx.core 1.18.0 core-ktx
androidx.core 1.0.0 core-viewtree
androidx.customview 1.0.0 customview customview-poolingcontainer
androidx.documentfile 1.0.0 documentfile
androidx.dynamicanimation 1.0.0 dynamicanimation
androidx.emoji2 1.7.0 emoji2
androidx.graphics 1.1.0 graphics-path
androidx.graphics 1.0.1 graphics-shapes-android
androidx.interpolator 1.0.0 interpolator
androidx.legacy 1.0.0 legacy-support-core-utils
androidx.lifecycle 2.10.0 lifecycle-common-jvm.jar lifecycle-runtime-android lifecycle-runtime-compose-android lifecycle-runtime-ktx-android lifecycle-viewmodel-android lifecycle-viewmodel-ktx
androidx.lifecycle 2.0.0 lifecycle-livedata
androidx.lifecycle 2.6.1 lifecycle-livedata-core lifecycle-viewmodel-savedstate
androidx.lifecycle 2.4.1 lifecycle-process
androidx.loader 1.0.0 loader
androidx.localbroadcastmanager 1.0.0 localbroadcastmanager
androidx.media 1.6.0 media
androidx.navigationevent 1.1.0 navigationevent-android
androidx.navigationevent 1.0.0 navigationevent-compose-android
androidx.print 1.0.0 print
androidx.profileinstaller 1.4.0 profileinstaller
androidx.recyclerview 1.3.0 recyclerview
androidx.savedstate 1.5.0 savedstate-android savedstate-compose-android
androidx.savedstate 1.3.1 savedstate-ktx
androidx.startup 1.1.1 startup-runtime
androidx.test 1.0.1 annotation
androidx.test 1.7.0 core runner
androidx.test 1.8.0 monitor
androidx.test.ext 1.1.5 junit
androidx.test.espresso 3.7.0 espresso-core espresso-idling-resource
androidx.test.services 1.6.0 storage
androidx.tracing 1.2.0 tracing
androidx.transition 1.6.0 transition
androidx.versionedparcelable 1.1.1 versionedparcelable
androidx.window 1.5.0 window window-core-jvm.jar
com.google.android.exoplayer 2.19.1 exoplayer-common exoplayer-container exoplayer-core exoplayer-database exoplayer-datasource exoplayer-decoder exoplayer-extractor exoplayer-hls exoplayer-ui
com.google.code.findbugs 3.0.2 jsr305.jar
com.google.errorprone 2.30.0 error_prone_annotations.jar
com.google.guava 1.0.1 failureaccess.jar
com.google.guava 31.1-android guava.jar
javax.inject 1 javax.inject.jar
org.hamcrest 1.3 hamcrest-library.jar
org.jetbrains.kotlinx 0.28.0 atomicfu-jvm.jar
org.jetbrains.kotlinx 1.9.0 kotlinx-coroutines-android.jar kotlinx-coroutines-core-jvm.jar kotlinx-coroutines-test-jvm.jar
org.jetbrains.kotlinx 1.7.3 kotlinx-serialization-core-jvm.jar
org.jspecify 1.0.0 jspecify.jar
EOF
  mkdir -p "$T/libs"
  echo "<project><modelVersion>4.0.0</modelVersion><groupId>libs</groupId><artifactId>libs</artifactId><version>1</version><dependencies>$deps</dependencies></project>" > "$T/libs-pom.xml"
  mvn -q -B -f "$T/libs-pom.xml" org.apache.maven.plugins:maven-dependency-plugin:3.8.1:copy-dependencies -DoutputDirectory="$T/libs"
  for f in "$T"/libs/*.*; do
    jar=$f
    case $f in *.aar)
      d=$T/aar/$(basename "$f" .aar); mkdir -p "$d"; unzip -qo "$f" -d "$d"; jar=$d/classes.jar
      # aapt 10 against the API-29 framework can't read these: newer qualifiers, <id>, android:lStar.
      rm -rf "$d"/res/*-v3[1-9]*
      find "$d" -path '*/res/*' -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/; /android:lStar/d' {} +;;
    esac
    [ -f "$jar" ] || continue
    unzip -qo "$jar" -x 'META-INF/services/*' -d "$T/classes" 2>/dev/null
    # Service files of the same name in several jars are joined, not overwritten.
    for s in $(unzip -Z1 "$jar" 'META-INF/services/*' 2>/dev/null | grep -v '/$'); do
      mkdir -p "$T/classes/META-INF/services"; unzip -p "$jar" "$s" >> "$T/classes/$s"
    done
  done
  find "$T/classes" -name module-info.class -delete
  touch "$T/libs/.done"
fi
res=() pkgs=()
for d in "$T"/aar/*; do
  [ -d "$d/res" ] && res+=(-S "$d/res")
  [ -s "$d/R.txt" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)
aapt p -f -m --auto-add-overlay --extra-packages "$extra" -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk -J "$T/gen" -F "$T/app.apk"
javac -nowarn -d "$T/classes" $(find "$T/gen" -name R.java)
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' "$PWD/src/main/AndroidManifest.xml" "$T/app.apk" \
  > "$T/test-classes/com/android/tools/test_config.properties"
