package com.momchil_atanasov.data.front.parser;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for java-data-front's OBJFace: one f, l or p statement's vertex references.
 */
public class OBJFace {

    private final List<OBJDataReference> references = new ArrayList<>();

    public List<OBJDataReference> getReferences() {
        return this.references;
    }

}
