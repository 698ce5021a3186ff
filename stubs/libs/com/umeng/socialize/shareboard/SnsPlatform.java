// Stand-in for the not-served Umeng share library (com.umeng.socialize): a platform entry as shown
// on a share board.
package com.umeng.socialize.shareboard;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class SnsPlatform {

    public SHARE_MEDIA mPlatform;
}
