/*
 * Chooses the set of server hosts the SDK talks to and holds global SDK flags. Each Environment2
 * subclass fills five host fields in its constructor. setEnvironment copies four of them into the
 * static host fields and then calls ApiUrls.refresh. The static block makes the same copy for the
 * default LocalEnvironment at class load, but without calling refresh. secondaryHost is reached
 * only through getSecondaryHost.
 */
package com.dalrerel.sdk.sdk.endpoints;

/**
 * 服务环境配置
 */
public final class EnvConfig {

    /**
     * Subclasses set every host in their constructors. The fields are protected and the class is
     * nested, so EnvConfig reads them directly when switching environments.
     */
    public static abstract class Environment2 {
        protected String serviceHost;
        protected String openHost;
        protected String shopHost;
        protected String webHost;
        protected String secondaryHost;

        public final String getSecondaryHost() {
            return secondaryHost;
        }

        /**
         * The API server's base URL (its service host), under which it also serves files such as
         * the Yes-key app icons (NetApp).
         */
        public final String getBaseUrl() {
            return serviceHost;
        }

        public abstract String getLabel();
    }

    /**
     * The app's server host: the setting "bong.server" (a system property), by default the API
     * server on this machine.
     */
    public static final String LOCAL_HOST = System.getProperty("bong.server", "http://127.0.0.1:18080");

    /**
     * The API server and web pages on LOCAL_HOST. This is the environment the app starts in.
     */
    public static final class LocalEnvironment extends Environment2 {
        public LocalEnvironment() {
            // LOCAL_HOST is computed once when EnvConfig loads, so setting the system property
            // after that does not change these hosts.
            serviceHost = LOCAL_HOST;
            openHost = LOCAL_HOST;
            shopHost = LOCAL_HOST;
            webHost = LOCAL_HOST;
            secondaryHost = LOCAL_HOST;
        }

        public final String getLabel() {
            return "本机环境";
        }
    }

    public static final class TestEnvironment extends Environment2 {
        public TestEnvironment() {
            serviceHost = "http://service-test.vendor.example";
            openHost = "http://open-test.vendor.example";
            shopHost = "http://shop-test.vendor.example";
            webHost = "http://web-test.vendor.example";
            secondaryHost = "http://web-test.vendor.example";
        }

        public final String getLabel() {
            return "测试环境";
        }
    }

    public static final class PreviewEnvironment extends Environment2 {
        public PreviewEnvironment() {
            serviceHost = "http://gmservice.vendor.example";
            openHost = "https://open.vendor.example";
            shopHost = "http://shop.vendor.example";
            webHost = "http://vendor.example";
            // Uses the production open, shop and web hosts, but its own service host and the test
            // web host as secondary.
            secondaryHost = "http://web-test.vendor.example";
        }

        public final String getLabel() {
            return "闺蜜环境";
        }
    }

    public static final class ProductionEnvironment extends Environment2 {
        public ProductionEnvironment() {
            serviceHost = "http://proservice.vendor.example";
            openHost = "https://open.vendor.example";
            shopHost = "http://shop.vendor.example";
            webHost = "http://vendor.example";
            secondaryHost = "http://vendor.example";
        }

        public final String getLabel() {
            return "正式环境";
        }
    }

    /**
     * Starts as a LocalEnvironment, and the static block below copies its hosts into the static
     * fields.
     */
    public static Environment2 currentEnvironment = new LocalEnvironment();

    /**
     * Static copies of the current environment's hosts. Only setEnvironment and the static block
     * update them, so assigning currentEnvironment directly leaves them unchanged.
     */
    public static String serviceHost;
    public static String openHost;
    public static String shopHost;
    public static String webHost;

    public static boolean testMode = false;
    public static boolean logEnabled = false;
    public static boolean bleDebug = false;
    public static boolean pollingEnabled = false;
    public static boolean forceUpdate = false;

    public static boolean autoConnect = true;

    public static String sdkVersion = "1.2.0";
    public static boolean notifyEnabled = true;

    /**
     * Starts false; markUninitialized sets it back to false.
     */
    public static boolean initialized = false;

    public static boolean isInitialized() {
        return initialized;
    }

    public static void markUninitialized() {
        initialized = false;
    }

    public static void setEnvironment(Environment2 environment2) {
        // The hosts are copied before ApiUrls.refresh runs, so the new values are already in place
        // when it is called.
        currentEnvironment = environment2;
        serviceHost = environment2.serviceHost;
        openHost = environment2.openHost;
        shopHost = environment2.shopHost;
        webHost = environment2.webHost;
        ApiUrls.refresh();
    }

    static {
        // Static initializers run in source order, so this block runs after currentEnvironment is
        // assigned. Placed above that field, it would read null and class loading would fail.
        serviceHost = currentEnvironment.serviceHost;
        openHost = currentEnvironment.openHost;
        shopHost = currentEnvironment.shopHost;
        webHost = currentEnvironment.webHost;
    }

}
