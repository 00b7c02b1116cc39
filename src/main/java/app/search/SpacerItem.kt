package app.search

/** The parent data of an item that only takes up space in its parent. */
class SpacerItem : ItemParentData
