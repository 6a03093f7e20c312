/*
 * Holds nine request-level settings as one immutable value: three contexts, three factories, a
 * size source, a scale and a precision. Two requests with the same settings therefore compare and
 * hash alike. equals and hashCode read the same nine fields in the same order. toString prints
 * them inside a larger Defined(...) layout whose file-system and cache-policy entries are always
 * written as null.
 */
package app.core;

public final class RequestComponents {
   public final Combinable interceptorContext;
   public final Combinable fetcherContext;
   public final Combinable decoderContext;
   public final FactoryFunction placeholderFactory;
   public final FactoryFunction errorFactory;
   public final FactoryFunction fallbackFactory;
   public final SizeSource sizeResolver;
   public final ScaleMode scale;
   public final PrecisionMode precision;

   /**
    * No argument is checked, so any field may be null; hashCode maps a null field to 0.
    */
   public RequestComponents(Combinable interceptorContext, Combinable fetcherContext, Combinable decoderContext, FactoryFunction placeholderFactory, FactoryFunction errorFactory, FactoryFunction fallbackFactory, SizeSource sizeResolver, ScaleMode scale, PrecisionMode precision) {
      this.interceptorContext = interceptorContext;
      this.fetcherContext = fetcherContext;
      this.decoderContext = decoderContext;
      this.placeholderFactory = placeholderFactory;
      this.errorFactory = errorFactory;
      this.fallbackFactory = fallbackFactory;
      this.sizeResolver = sizeResolver;
      this.scale = scale;
      this.precision = precision;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof RequestComponents)) {
         return false;
      } else {
         RequestComponents that = (RequestComponents)other;
         // Object fields go through Checks.areEqual, while scale and precision are compared with
         // == and !=, so they match only when they are the same instance.
         if (!Checks.areEqual(this.interceptorContext, that.interceptorContext)) {
            return false;
         } else if (!Checks.areEqual(this.fetcherContext, that.fetcherContext)) {
            return false;
         } else if (!Checks.areEqual(this.decoderContext, that.decoderContext)) {
            return false;
         } else if (!Checks.areEqual(this.placeholderFactory, that.placeholderFactory)) {
            return false;
         } else if (!Checks.areEqual(this.errorFactory, that.errorFactory)) {
            return false;
         } else if (!Checks.areEqual(this.fallbackFactory, that.fallbackFactory)) {
            return false;
         } else if (!Checks.areEqual(this.sizeResolver, that.sizeResolver)) {
            return false;
         } else if (this.scale != that.scale) {
            return false;
         } else {
            return this.precision == that.precision;
         }
      }
   }

   @Override
   public final int hashCode() {
      Combinable interceptor = this.interceptorContext;
      // Each step adds one field's hash and then multiplies by 31, so field order matters and the
      // same value in a different field usually hashes differently. With every field null the
      // result is 0.
      int result = (interceptor == null ? 0 : interceptor.hashCode()) * 31;
      Combinable fetcher = this.fetcherContext;
      result = (result + (fetcher == null ? 0 : fetcher.hashCode())) * 31;
      Combinable decoder = this.decoderContext;
      // 31^4: the three cache policies are always null and add nothing
      result = (result + (decoder == null ? 0 : decoder.hashCode())) * 923521;
      FactoryFunction placeholder = this.placeholderFactory;
      result = (result + (placeholder == null ? 0 : placeholder.hashCode())) * 31;
      FactoryFunction error = this.errorFactory;
      result = (result + (error == null ? 0 : error.hashCode())) * 31;
      FactoryFunction fallback = this.fallbackFactory;
      result = (result + (fallback == null ? 0 : fallback.hashCode())) * 31;
      SizeSource size = this.sizeResolver;
      result = (result + (size == null ? 0 : size.hashCode())) * 31;
      ScaleMode scaleMode = this.scale;
      result = (result + (scaleMode == null ? 0 : scaleMode.hashCode())) * 31;
      PrecisionMode precisionMode = this.precision;
      // precision is added last without a multiply, which ends the chain.
      return result + (precisionMode == null ? 0 : precisionMode.hashCode());
   }

   @Override
   public final String toString() {
      // The literal null entries keep the text in the full Defined(...) layout even though this
      // class holds none of those fields.
      return "Defined(fileSystem=null, interceptorCoroutineContext="
         + this.interceptorContext
         + ", fetcherCoroutineContext="
         + this.fetcherContext
         + ", decoderCoroutineContext="
         + this.decoderContext
         + ", memoryCachePolicy=null, diskCachePolicy=null, networkCachePolicy=null, placeholderFactory="
         + this.placeholderFactory
         + ", errorFactory="
         + this.errorFactory
         + ", fallbackFactory="
         + this.fallbackFactory
         + ", sizeResolver="
         + this.sizeResolver
         + ", scale="
         + this.scale
         + ", precision="
         + this.precision
         + ")";
   }
}
