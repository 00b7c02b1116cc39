package app.mapper

import app.image.ExifStreamWrapper
import app.source.SourceData

class ModelFieldMapper : Mapper<SourceData, Any?> {

	override fun map(model: SourceData, options: ExifStreamWrapper): Any? {
		// Returns the model's value as is, which may be null.
		return model.value
	}
}
