/*
 * Subclasses the androidx FileProvider without changes, giving a separately named provider class.
 */
package com.calbemex.cxlp.ttwq;

import androidx.core.content.FileProvider;

public class BuglyFileProvider extends FileProvider {
}
