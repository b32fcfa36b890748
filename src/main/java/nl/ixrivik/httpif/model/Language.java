/*
 * Lists communication languages and parses them by exact, case-sensitive constant name. Null,
 * empty or unrecognised text yields null, not the Unknown constant.
 */
package nl.ixrivik.httpif.model;

public enum Language
{
    natDutch,
    natEnglish,
    natFrench,
    natGerman,
    natGreece,
    natItalian,
    natPortugese,
    natSpanish,
    Unknown;

    /*--------------------------------*/

    public static Language fromString(String language)
    {
        if (language == null || language.isEmpty())
            return null;
        for (Language lt : values())
        {
            if (lt.name().equals(language))
                return lt;
        }
        return null;
    }

    /*--------------------------------*/
}
