// Part of the stand-in for the app's API server (the server itself is not rebuilt here): the key
// material it shares with the app. BongSdk.getEncodedHex() carries the matching public key and the
// sign salt; the server decrypts the app's RSA-encrypted fields with this private key.
package com.dalrerel.apiserver;

public final class ServerKeys {
    /** PKCS#8 RSA private key, Base64. */
    public static final String PRIVATE_KEY = ""
            + "MIIEvQIBADANBgkqhkiG9w0BAQEFAASCBKcwggSjAgEAAoIBAQCjasrOveY2V4TlFPIUii46LgaU5QLa3Apjs+/J21lCcCOK"
            + "Gea/YBJnHE1c2W1+ZGjYOcDtz1dkKKiFcRiMNSit53OZQ1G8CXnz8q2W6gPlwyi7fFiDfagWD7It82JSXUB6bsMrIGoI9Pt4"
            + "g9qQg+4d6HrKbwD0ijGIW4KyHR+wYTAZuZRddV7amSX6FHoaq15zjAfCqt0QgBG3E+hm+2sVHedKKtoCkfuYdEtWsTOGAPse"
            + "Mj5XLUjcdzijHQ7h8L4nW+ksXlwXeNyX4gMySk03x5HYNjbzyav8baJLzmxgSuk0kAJIVK4fmadcdOp7IAqFI11JoFG9kkSd"
            + "LT87xH3nAgMBAAECggEANsTJYN3TRJ4za4WIFqszEAux6AAS42AA2WaKdIgf07z6pEPHCpe7wzQAl6BFaqljXCiLCQjHHMnl"
            + "pQeA9yiv0Az0uMaPo6o3ZbONSzl2AfDU+3USw0r/ZRlwmabq6njXbdEmdxM/hm34w+zI+UtGKF7snGD0nICeVjl5RZGuN7Hp"
            + "iq8YhcS31gZLqLUp0KYZNHicof3qlHrVaXUew6ORxo/epZHKxur6dMPX2AvoYaFxx5drWR1v9bLNABhyQsGTwR8umh3a54Yu"
            + "Zox4SNrzQDZSHt65P9gAkUtwGaa39HdBk94lUW9YjKinqfaR1QQVw6Y4S18EWWEQdD0jUWtP4QKBgQDZxiWHPmG51qAhHKay"
            + "ngo6X6mryJ2Pbt7nzLb59TGXIxPRj9yCvglnXCnSJmKne7zmqVaa8fh/mu4jK6j1lfvuEzfY6PuBic4LVmrpUXzI5CU2yasS"
            + "MwFd9QLKv2esaZCgcLfsckXKPRcJFNFXb/T4vbaBsZUb1iNodrihw7qshwKBgQDAGhNwmw5JrsoU3JR/WW6NqTrZltM5hYYr"
            + "7yufI8JLORNyhuVRZBw3cKX1mmUkNCgaS5ipm221iilhhI90hnMdK2NKS/KG2mph9rFodBkd7yL77lAe0d2xbTgpI7GEPBXL"
            + "V5+LPN3T8kEE63MdVMt/5nCYC5nm+fc9MwTLdCZboQKBgQDDBMfcukeHxaT2ohLCB/c+2SY3mNtIdFAXouMFKsdzAk2gMEWX"
            + "q5j+P7GP6SIVvCCpK2JMNX6Ev3icdF/FNcA7LminzdRU59RloMjzEi8+M9kDnEufa5/AxUXvzMKJyqtiki6TBq5q8pQrZMIn"
            + "nDHzgujqcd4G5Jgm15J2ArKsBwKBgB4t+o/eTEhXJXhRjyLSsgOfapd0koqe541PbdL6kzOuK9f6SVyYFbbAA9KqBunBJ+u5"
            + "pKpAuOOkaQvg/4iW9s7GWjr544g8GCp7zzNRygBh6WUa84tj/Sg6uG/+I41awzHG+lGtpkv96ykStGsPP0lAsr+wUuVur+D1"
            + "evNbtAsBAoGAKYqXu7k1gJ1Y9zuKkkCZslYefOKzqMdfxLLPtxETltfwAK1G7J+A5oA8yKmlMDHJsPRAeiFTph0dMNEZK0gs"
            + "asxpC+IUA1Fkz7WTMheSz8vBxXmtnO6d3nrmwTRlsbjnWv0HuwhfN+LVjSlWbjYhNVJx/d9mXtvKVPcpttBHyhI=";

    /** The salt appended to the joined parameters before the MD5 signature. */
    public static final String SIGN_SALT = "41c0d42aed25abefc6c116a9e00c17a0";

    private ServerKeys() {
    }
}
