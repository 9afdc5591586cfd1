/*
 * A NetApp with locally tracked state: the installed version, an installed flag, and two download
 * length counters. isDownWell reads the counters to judge whether a download has finished, and
 * toString prints these fields ahead of the inherited NetApp output.
 */
package com.dalrerel.sdk.api.yes;

/**
 * 第三方应用，Yes相关
 **/
public class YesApp extends NetApp {

    // ===========================================================
    // Fields
    // ===========================================================
    private String localVersion;
    private boolean isInstalled;
    private long totalLenght;
    private long loadLenght;

    // ===========================================================
    // Getter & Setter
    // ===========================================================
    
    
    public String getLocalVersion() {
        return localVersion;
    }

    public void setLocalVersion(String localVersion) {
        this.localVersion = localVersion;
    }
    
    public boolean isInstalled() {
        return isInstalled;
    }

    public void setInstalled(boolean isInstalled) {
        this.isInstalled = isInstalled;
    }
    

    /**
     * True only when loadLenght is non-zero and equals totalLenght. For example, 500/500 gives
     * true, 499/500 gives false, and 0/0 gives false, so an unstarted download never counts as
     * finished.
     */
    public boolean isDownWell() {
        return getLoadLenght() != 0 && getLoadLenght() == getTotalLenght();
    }

    public long getTotalLenght() {
        return totalLenght;
    }

    public void setTotalLenght(long totalLenght) {
        this.totalLenght = totalLenght;
    }

    public long getLoadLenght() {
        return loadLenght;
    }

    public void setLoadLenght(long loadLenght) {
        this.loadLenght = loadLenght;
    }

    /**
     * Appends super.toString(), so the NetApp fields follow the local ones.
     */
    @Override
    public String toString() {
        return "YesApp{" +
                "localVersion=" + localVersion +
                ", isInstalled=" + isInstalled +
                ", totalLenght=" + totalLenght +
                ", loadLenght=" + loadLenght +
                "} " + super.toString();
    }
}
