// Stand-in for the Umeng social SDK (no registry serves it): the shared item a listener is told
// about, which this stand-in never reports.
package com.umeng.socialize.bean;

public class SocializeEntity {
}
