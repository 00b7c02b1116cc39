package io.github.brarotro.kotoseform.utils
