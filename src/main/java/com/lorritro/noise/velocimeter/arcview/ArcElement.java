package com.lorritro.noise.velocimeter.arcview;

import com.lorritro.noise.velocimeter.gauge.GaugeElement;

/**
 * Description : 刻度表
 */
public interface ArcElement extends GaugeElement {
}
