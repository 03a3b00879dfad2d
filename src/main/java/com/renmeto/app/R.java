package com.renmeto.app;

public final class R {
    public static final class layout {
        public static final int main=0x7f030000;
    }
    public static final class string {
        public static final int app_name=0x7f040000;
        public static final int exit=0x7f040001;
        public static final int mess_inet=0x7f040002;
        public static final int mess_title=0x7f040003;
        public static final int mess_yes=0x7f040004;
        public static final int url=0x7f040005;
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f010000;
    }
    public static final class id {
        public static final int root=0x7f020000;
    }
}
