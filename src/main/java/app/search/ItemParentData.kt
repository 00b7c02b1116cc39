package app.search

/** Parent data that a layout's item carries for its parent. */
interface ItemParentData
