#!/usr/bin/env bash
# Builds each JNI stand-in stubs/native/<lib>.c into target/native/lib<lib>.so (found through -Djava.library.path).
# A line "// LIBS: -lfoo" in a source names the Debian libraries it links.
set -euo pipefail
out=target/native; mkdir -p "$out"
jh=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
for c in stubs/native/*.c; do
  [ -f "$c" ] || continue
  lib=$(basename "$c" .c); so="$out/lib$lib.so"
  [ "$so" -nt "$c" ] && continue
  libs=$(sed -n 's#^// LIBS: ##p' "$c" | head -1)
  gcc -shared -fPIC -O2 -I"$jh/include" -I"$jh/include/linux" -Istubs/native -o "$so" "$c" $libs
done
