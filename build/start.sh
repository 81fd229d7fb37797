#!/bin/bash
# Starts the server stand-in on this machine (ports 9001 and 9002), then the app from its launcher
# under Robolectric. Usage: bash build/start.sh [account password]  (typed into the login screen)
set -e
cd "$(dirname "$0")/.."
bash build/install.sh
mvn -B -ntp -q test-compile
java -cp "$(cat target/classpath.txt)" apiserver.ApiServer 9001 target/apiserver-data.json > target/apiserver.log 2>&1 &
SERVER=$!
trap 'kill $SERVER' EXIT
for i in $(seq 50); do (echo > /dev/tcp/127.0.0.1/9001) 2>/dev/null && break; sleep 0.2; done
mvn -B -ntp surefire:test -Dtest=Launcher -Denote.server.host=127.0.0.1 -Dlauncher.login="${1:-}:${2:-}" \
    | grep -v '^\[INFO\]\|^\[WARNING\]'
