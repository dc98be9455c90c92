/*
 * Holds the server endpoints as static state. The static initializer fills a primary and a backup
 * list of IP addresses and sets currentAddress and fallbackAddress to the two domain addresses. On
 * every lookup, a true flag selects the backup side. pickAddress draws a random entry unlike the
 * previous host. switchToNext moves a random primary entry into currentAddress and drops it from
 * the list until reloadPrimary appends the entries again. The public wrappers consult system
 * properties first and fall back to this state only when those are unset.
 */
package com.lansalix.eval.oral.sdk.engine.util;

import java.util.ArrayList;
import java.util.Random;

public class AddressResolver {

    /**
     * getPort(false) and both httpUrl forms use port 80, while primaryAddress and the primary list
     * entries carry portPrimary, so the two ports can differ.
     */
    public static final int portDefault = 80;
    public static final int portHttp = 80;
    private static final int portPrimary = 8085;
    private static final int portBackup = 18085;

    private static final String primaryDomain = "primary.service.example";
    private static final String primaryIpA = "203.0.113.1";
    private static final String primaryIpB = "203.0.113.2";
    private static final String primaryIpC = "203.0.113.3";
    private static final String primaryIpD = "203.0.113.4";
    private static final String primaryIpE = "203.0.113.5";
    private static final String primaryIpF = "203.0.113.6";
    private static final String primaryIpG = "203.0.113.7";
    private static final String primaryIpH = "203.0.113.8";
    private static final String primaryIpI = "203.0.113.9";

    private static final String backupDomain = "backup.service.example";
    private static final String backupIpA = "203.0.113.10";
    private static final String backupIpB = "203.0.113.11";
    private static final String backupIpC = "203.0.113.12";
    private static final String backupIpD = "203.0.113.13";
    private static final String backupIpE = "203.0.113.13";
    private static final String backupIpF = "203.0.113.14";
    private static final String backupIpG = "203.0.113.15";

    private static ServerAddress currentAddress;
    private static ServerAddress fallbackAddress;

    /**
     * These host-only arrays feed randomHost and hostAt for the HTTP url and are separate from the
     * ServerAddress lists that pickAddress draws from.
     */
    private static final String hosts[] = {
            primaryIpG,
            primaryIpI,
            primaryIpH
    };

    /**
     * The capacity is only an initial size. Each reloadPrimary adds six entries and each
     * switchToNext call removes one.
     */
    private static ArrayList<ServerAddress> primaryAddresses = new ArrayList<>(6);

    private static final String backupHosts[] = {
            backupIpF,
            backupIpD,
            backupIpG,
            backupIpE
    };

    private static ArrayList<ServerAddress> backupAddresses = new ArrayList<>(3);

    private static Random random;

    static {
        // Static field initializers run first in text order, so both lists exist before these
        // loads. random is created after them, which works because neither load draws from it.
        loadPrimaryList();
        loadBackupList();
        random = new Random();
    }

    private static void loadPrimaryList() {
        primaryAddresses.add(new ServerAddress(primaryIpC, portPrimary));
        primaryAddresses.add(new ServerAddress(primaryIpD, portPrimary));
        primaryAddresses.add(new ServerAddress(primaryIpE, portPrimary));
        primaryAddresses.add(new ServerAddress(primaryIpF, portPrimary));
        primaryAddresses.add(new ServerAddress(primaryIpA, portPrimary));
        primaryAddresses.add(new ServerAddress(primaryIpB, portPrimary));
        currentAddress = primaryAddress();
    }

    private static void loadBackupList() {
        backupAddresses.add(new ServerAddress(backupIpB, portBackup));
        backupAddresses.add(new ServerAddress(backupIpC, portBackup));
        backupAddresses.add(new ServerAddress(backupIpA, portBackup));
        fallbackAddress = backupAddress();
    }


    public static ServerAddress primaryAddress() {
        return new ServerAddress(primaryDomain, portPrimary);
    }

    public static ServerAddress backupAddress() {
        return new ServerAddress(backupDomain, portBackup);
    }

    public static String randomHost(boolean useBackupHosts) {
        if (useBackupHosts) {
            return backupHosts[random.nextInt(backupHosts.length)];
        } else {
            return hosts[random.nextInt(hosts.length)];
        }
    }

    /**
     * index must be below the chosen array's length (four backup, three primary), or an
     * ArrayIndexOutOfBoundsException is thrown.
     */
    public static String hostAt(int index, boolean useBackupHosts) {
        if (useBackupHosts) {
            return backupHosts[index];
        } else {
            return hosts[index];
        }
    }

    // Picks a random address whose first four host characters differ from the previous host.
    public static ServerAddress pickAddress(String previous, boolean useBackup) {
        if (useBackup) {
            while (true) {
                // Each pass draws a fresh index, and the same entry may come up again. The method
                // returns on the first draw that passes the prefix check.
                int index = random.nextInt(backupAddresses.size());
                if (previous != null) {
                    Logger2.instance.debug("BackupAddress",
                            "try " +
                                    backupAddresses
                                            .get(index).host + " with " + previous);

                    if (!backupAddresses.get(index)
                            .host.trim().substring(0, 4)
                            .equals(previous.trim().substring(0, 4))) {

                        // The returned object is the list's own entry, so changing its public host
                        // or port changes the list.
                        return backupAddresses.get(index);
                    }
                } else {
                    return backupAddresses.get(index);
                }
            }
        } else {
            while (true) {
                int index = random.nextInt(primaryAddresses.size());
                if (previous != null) {
                    Logger2.instance.debug("BackupAddress",
                            "try " + primaryAddresses.get(index).host + " with " + previous);
                    if (!primaryAddresses.get(index).host.trim().substring(0, 4)
                            .equals(previous.trim().substring(0, 4))) {
                        return primaryAddresses.get(index);
                    }
                } else {
                    return primaryAddresses.get(index);
                }
            }
        }
    }

    /**
     * The primary value changes only through switchToNext or reloadPrimary. The backup value is
     * set once at class load.
     */
    public static ServerAddress getAddress(boolean useBackup) {
        if (useBackup) {
            return fallbackAddress;
        } else {
            return currentAddress;
        }
    }

    public static int getPort(boolean useBackup) {
        if (useBackup) {
            return portBackup;
        } else {
            return portDefault;
        }
    }

    /**
     * Appends the six entries without clearing first, so entries still left can appear twice. Also
     * resets currentAddress to the domain address.
     */
    // The lookups the arbitrator and the private session call; chinese picks the second list. The
    // http address is host:port, as HttpUploader puts it into its url.

    public static ServerAddress defaultAddress(boolean chinese) {
        // The property is read on every call, so setting it later redirects the lookups that
        // follow.
        ServerAddress local = localAddress("speech.eval.address");
        return local != null ? local : getAddress(chinese);
    }

    public static int defaultPort(boolean chinese) {
        ServerAddress local = localAddress("speech.eval.address");
        // When the property is set, the port comes from it, so it matches defaultAddress.
        return local != null ? local.port : getPort(chinese);
    }

    public static ServerAddress resolve(String previous, boolean chinese) {
        // A property override is returned as is, so previous is ignored and no random pick
        // happens.
        ServerAddress local = localAddress("speech.eval.address");
        return local != null ? local : pickAddress(previous, chinese);
    }

    public static String httpUrl(int index, boolean chinese) {
        // The http property is returned verbatim with no port added. Otherwise a host h at index
        // becomes "h:80".
        String local = System.getProperty("speech.eval.http");
        return local != null ? local : hostAt(index, chinese) + ":" + portHttp;
    }

    public static String httpUrl(boolean chinese) {
        String local = System.getProperty("speech.eval.http");
        return local != null ? local : randomHost(chinese) + ":" + portHttp;
    }

    /** A host:port that a run sets (system property) to use a local service instead of the servers above. */
    private static ServerAddress localAddress(String property) {
        String value = System.getProperty(property);
        if (value == null || !value.contains(":")) return null;
        return new ServerAddress(value.substring(0, value.lastIndexOf(':')), Integer.parseInt(value.substring(value.lastIndexOf(':') + 1)));
    }

    public static void reloadPrimary() {
        loadPrimaryList();
    }

    /**
     * Each entry becomes current at most once per load because it is removed after being picked.
     * An empty list returns false and leaves currentAddress at its last value.
     */
    public static boolean switchToNext() {
        if (primaryAddresses.size() > 0) {
            int index = random.nextInt(primaryAddresses.size());
            currentAddress = primaryAddresses.get(index);
            primaryAddresses.remove(index);
            return true;
        } else {
            return false;
        }
    }

    public static class ServerAddress {
        public String host;
        public int port;

        public ServerAddress(String host, int port) {
            this.host = host;
            this.port = port;
        }

        @Override
        public String toString() {
            return host + ":" + port;
        }
    }

}
