package app.ui.slider.values

/**
 * A value that a slider offers (what [app.ui.slider.SliderState.selectedValue] holds).
 */
interface SliderValue
