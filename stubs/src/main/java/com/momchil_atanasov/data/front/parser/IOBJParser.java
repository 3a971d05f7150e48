package com.momchil_atanasov.data.front.parser;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for java-data-front's OBJ parser interface.
 */
public interface IOBJParser {

    OBJModel parse(InputStream input) throws IOException;

}
