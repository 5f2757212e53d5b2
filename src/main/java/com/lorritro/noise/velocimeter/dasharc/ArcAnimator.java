/*
 * A gauge element whose drawn extent is driven by setProgress.
 */
package com.lorritro.noise.velocimeter.dasharc;

import com.lorritro.noise.velocimeter.gauge.GaugeElement;

/**
 * Description : 动画
 */
public interface ArcAnimator extends GaugeElement {

    void setProgress(float progress);

}
