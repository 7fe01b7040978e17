#!/usr/bin/env bash
# Starts the app under Robolectric with the backend replacement server on a free local port,
# opens the deep link given as the first argument (e.g. soundi://...), prints the visible text of
# the screen it reaches and writes a screenshot (second argument, default target/screen.png).
# usage: tools/start.sh [deep-link] [screenshot.png]
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dredirect.test.output=false \
  -Dlink="${1:-}" -Dscreenshot="$(realpath -m "${2:-target/screen.png}")" 2>&1 \
  | grep -E '^(\[start\]|\[screen\]|\[screenshot\]|  )' || { echo "start failed; run without -q to see why" >&2; exit 1; }
