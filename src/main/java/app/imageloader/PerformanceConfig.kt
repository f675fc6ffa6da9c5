/*
 * Holds constant image-loading settings: three flags all true, parallelism four, one fixed
 * performance mode.
 */
package app.imageloader

import app.image.decode.PerformanceMode

class PerformanceConfig {
    val allowHardware = true
    val   allowBitmapReuse = true
    val allowRgb565 = true
    val maxParallelism = 4
    val performanceMode = PerformanceMode.RESPECT_PERFORMANCE
}
