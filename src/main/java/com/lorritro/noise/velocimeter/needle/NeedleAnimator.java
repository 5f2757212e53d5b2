/*
 * A gauge element whose rotation is set from a value by setAngle.
 */
package com.lorritro.noise.velocimeter.needle;

import com.lorritro.noise.velocimeter.gauge.GaugeElement;

/**
 * Description : 仪表刻度指针动画
 */
public interface NeedleAnimator extends GaugeElement {

    void setAngle(float angle);

}
