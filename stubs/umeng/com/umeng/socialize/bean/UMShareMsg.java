// Stand-in for the Umeng social SDK (no registry serves it): a message for postShareMulti.
package com.umeng.socialize.bean;

public class UMShareMsg {
}
