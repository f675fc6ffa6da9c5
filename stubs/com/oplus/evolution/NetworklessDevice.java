// Stand-in for the network-less radio service's device record: a nearby phone as the service
// reports it (id, nickname, mode, number hashes, Bluetooth address and hashes, version, ability).
package com.oplus.evolution;

public class NetworklessDevice {
    public String devicetflag;
    public String nickName;
    public int operatingMode;
    public String[] msisdnHash;
    public String addressForBr;
    public String changedHash;
    public String shortHash;
    public byte salt;
    public int ability;
}
