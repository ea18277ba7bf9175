/* Stand-in for the EZ Open SDK's ErrorInfo: the error a player hands to its Handler as msg.obj. */
package com.videogo.errorlayer;

public class ErrorInfo {
    public int errorCode;
    public String moduleCode;
    public String description;
    public String sulution;
}
