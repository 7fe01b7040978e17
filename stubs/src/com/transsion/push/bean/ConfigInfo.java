// Stand-in for the unserved Transsion push SDK: the pushed configuration's app whitelist.
package com.transsion.push.bean;

import java.util.List;

public class ConfigInfo {

    public static class Whitelist {
        public List<Apps> apps;
    }

    public static class Apps {
        public String id;
        public String pkg;
    }
}
