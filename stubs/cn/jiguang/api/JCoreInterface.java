/* Stand-in for the JCore SDK's JCoreInterface: the time the chat screens compare message times against. */
package cn.jiguang.api;

public class JCoreInterface {

    /** The current time, in seconds. */
    public static long getReportTime() {
        return System.currentTimeMillis() / 1000L;
    }
}
