/*
 * Lets Coil load a SourceData by its value field; a null value makes Coil skip this mapper.
 */
package app.mapper

import coil.map.Mapper
import coil.request.Options
import app.source.SourceData

class ModelFieldMapper : Mapper<SourceData, Any> {

	override fun map(model: SourceData, options: Options): Any? {
		return model.value
	}
}
