// Stand-in for the JiGuang junion content SDK (not served; no ads are ever served): a third-party ad source. None is integrated.
package cn.jiguang.junion.jgad.engine.third;

import android.content.Context;

import cn.jiguang.junion.jgad.AdEventListener;
import cn.jiguang.junion.jgad.constant.JGAdConstants;
import cn.jiguang.junion.jgad.entity.AdBottom;
import cn.jiguang.junion.jgad.entity.JGAdEntity;

public interface ThirdEngine {
    void request(AdEventListener listener, AdBottom bottom, JGAdEntity entity, JGAdConstants.AdName adName, Context context);
}
