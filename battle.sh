#!/bin/sh
# Runs a battle of the packaged robot (target/krabby-1.0.jar, made by `mvn package`) against a robot
# Robocode knows, in Debian's Robocode.  Usage: ./battle.sh OPPONENT [ROUNDS] [more Robocode options]
# e.g. ./battle.sh sample.SpinBot 10, or ./battle.sh sample.Walls 3 -nodisplay to print the results.
set -e
[ $# -ge 1 ] || { echo "usage: $0 OPPONENT [ROUNDS] [more Robocode options]" >&2; exit 2; }
opponent=$1; shift
rounds=10
case "${1-}" in [0-9]*) rounds=$1; shift ;; esac
cd "$(dirname "$0")"
jar=target/krabby-1.0.jar
[ -f "$jar" ] || { echo "$jar is missing: run mvn package first" >&2; exit 1; }
debian=/usr/share/games/robocode
home=$PWD/target/robocode-home
rm -rf "$home"; mkdir -p "$home"
cp -r "$debian/config" "$debian/robots" "$home"
cp "$jar" "$home/robots/"
printf 'robocode.battle.numRounds=%s\nrobocode.battle.selectedRobots=%s,Galretec.krabby.Krabby 1.0\n' \
  "$rounds" "$opponent" > "$home/krabby.battle"
# Java 17 needs the first flag to load robots, the second to start them in Robocode's window.
exec java --add-opens=java.base/sun.net.www.protocol.jar=ALL-UNNAMED --add-exports=java.desktop/sun.awt=ALL-UNNAMED \
  -DWORKINGDIRECTORY="$home" -cp /usr/share/java/robocode.jar robocode.Robocode -battle "$home/krabby.battle" -nosound "$@"
