/*
 * A FileNotFoundException with a settable position, which starts at -1 without a message and at 0
 * with one.
 */
package app.repository

import java.io.FileNotFoundException

class PositionedFileNotFoundException: FileNotFoundException {

  var position = 0L

  constructor() : super() {
    position = -1L
  }
  constructor(message: String) : super(message)

}
