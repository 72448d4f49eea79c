// Stand-in for the Umeng social SDK (no registry serves it): the state of a share to several
// platforms, which this stand-in never reports.
package com.umeng.socialize.bean;

public class MultiStatus {
}
